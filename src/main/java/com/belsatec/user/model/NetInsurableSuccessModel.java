/*
 * Only the static nested QuotasBean carries data: three strings, amount, logo and name, each read
 * through a getter.
 */
package com.belsatec.user.model;

public class NetInsurableSuccessModel {

    public static class QuotasBean {

        private String amount;
        private String logo;
        private String name;

        public String getAmount() {
            return amount;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }
}

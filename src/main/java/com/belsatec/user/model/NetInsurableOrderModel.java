/*
 * Declares no members, so its instances carry no data to read.
 */
package com.belsatec.user.model;

public class NetInsurableOrderModel {
}

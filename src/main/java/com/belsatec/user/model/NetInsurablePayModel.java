/*
 * Has no fields or methods; an instance holds nothing beyond its type.
 */
package com.belsatec.user.model;

public class NetInsurablePayModel {
}

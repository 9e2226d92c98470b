/*
 * Empty class with no fields or methods; instances hold no data.
 */
package com.belsatec.user.model;

public class NetNearShopModel {
}

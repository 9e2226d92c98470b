/*
 * Declares an empty model class with no fields or methods.
 */
package com.belsatec.user.model;

public class NetExchInfoModel {}

/*
 * Declares no members, so instances carry no readable data.
 */
package com.belsatec.user.model;

public class NetKeyNearModel {
}

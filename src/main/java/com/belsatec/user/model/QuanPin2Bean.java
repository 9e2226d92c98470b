package com.belsatec.user.model;

public class QuanPin2Bean {
}

package com.belsatec.user.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic through BigDecimal (built from Double.toString, so 0.1 stays 0.1).
 */
public class CalculateUtils {

    /**
     * a / b rounded HALF_UP to scale decimals; throws ArithmeticException when b is 0 (callers
     * catch it).
     */
    public static double div(double a, double b, int scale) {
        // Example: div(2, 3, 2) is 0.67 and div(10, 3, 2) is 3.33.
        return new BigDecimal(Double.toString(a))
                .divide(new BigDecimal(Double.toString(b)), scale, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    public static double mul(double a, double b) {
        // mul(0.1, 0.2) is 0.02, where plain double math gives 0.020000000000000004.
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double sub(double a, double b) {
        // sub(1.0, 0.9) is 0.1, not 0.09999999999999998.
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }
}

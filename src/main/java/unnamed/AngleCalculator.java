package unnamed;

public class AngleCalculator {
    /**
     * 由三角形三边长度反算边c所对内角的角度值
     *
     * @param a number
     * @param b number
     * @param c number
     * @return degree, -1 stands for calculation error
     */
    public static double angleFromSides(double a, double b, double c) {
        double sA = a;
        double sB = b;
        double sC = c;
        // Any side shorter than 1e-7, or NaN, is rejected with -1.
        if (!(sA >= 0.0000001 && sB >= 0.0000001 && sC >= 0.0000001)) {
            return -1;
        }

        // Law of cosines. Example: sides 3, 4, 5 give cosC = 0, which is 90 degrees.
        double cosC = (sA * sA + sB * sB - sC * sC) / (2 * sA * sB);
        // acos [-1, 1]
        if (cosC > 1.0) {
            cosC = 1.0;
        } else if (cosC < -1.0) {
            cosC = -1.0;
        }

        double radC = Math.acos(cosC);
        double angleC = Math.toDegrees(radC);

        return angleC;
    }

}

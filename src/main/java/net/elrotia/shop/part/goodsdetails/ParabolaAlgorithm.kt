/*
 * Fits the parabola y = a*x*x + b*x + c through three points and returns the coefficients as [a,
 * b, c].
 */
package net.elrotia.shop.part.goodsdetails

object ParabolaAlgorithm {
    /**
     * 抛物线函数：y = a*x*x + b*x +c
     * 已获取到了三个点，便可以根据待定系数法求出a、b、c，
     * 即a=(Y1*(X2-X3)+Y2*(X3-X1)+Y3*(X1-X2))/((X1*X1)*(X2-X3)+(X2*X2)*(X3-X1)+(X3*X3)*(X1-X2))
     * @param points 输入值为三个点，每个点为 [x, y]
     * @return 返回值为三个参数a、b、c
     */
    fun calculate(points: Array<FloatArray>): FloatArray {
        // Needs at least three points, each with two values. Points that share an x make a
        // division by zero, giving Infinity or NaN.
        val x1 = points[0][0]
        val y1 = points[0][1]
        val x2 = points[1][0]
        val y2 = points[1][1]
        val x3 = points[2][0]
        val y3 = points[2][1]
        val a =
            (y1 * (x2 - x3) + y2 * (x3 - x1) + y3 * (x1 - x2)) / (x1 * x1 * (x2 - x3) + x2 * x2 * (x3 - x1) + x3 * x3 * (x1 - x2)) /* 系数a计算 */
        // Example: (0,1), (1,2), (2,5) give a = -2/-2 = 1, b = (1-2)/(0-1) - 1*1 = 0 and c = 1, so
        // y = x*x + 1.
        val b = (y1 - y2) / (x1 - x2) - a * (x1 + x2)                        /* 系数b计算 */
        val c = y1 - x1 * x1 * a - b * x1                                    /* 系数c计算 */
        return floatArrayOf(a, b, c)
    }
}

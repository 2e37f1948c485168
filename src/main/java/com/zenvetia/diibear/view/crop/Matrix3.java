/*
 * Holds a 3×3 float matrix as nine values in row-major order (index 3*row+col) and offers copying,
 * in-place multiplication and an inverse for one restricted shape. getValues and copy hand out
 * fresh arrays and objects, so the stored values change only through setValues or multiply.
 */
package com.zenvetia.diibear.view.crop;

/**
 * class: Matrix3 <br>
 * description:3阶矩阵 <br>
 */
public class Matrix3 {
    /**
     * A new matrix starts as all zeros, not the identity.
     */
    private float[] data = new float[9];

    public Matrix3() {
    }

    public Matrix3(float[] data) {
        this();
        setValues(data);
    }

    /*矩阵信息设置*/
    public void setValues(float[] data) {
        // Copies data.length entries from the start: a shorter array leaves the remaining entries
        // unchanged, and one longer than nine throws ArrayIndexOutOfBoundsException.
        int count = data.length;
        for (int i = 0; i < count; i++) {
            this.data[i] = data[i];
        }
    }

    /*返回一个矩阵信息数组*/
    public float[] getValues() {
        float[] data = new float[9];
        System.arraycopy(this.data, 0, data, 0, 9);
        return data;
    }

    /*矩阵克隆*/
    public Matrix3 copy() {
        return new Matrix3(getValues());
    }

    /*3 x 3 乘法*/
    public void multiply(Matrix3 value) {
        // Both operands are copied first, so m.multiply(m) gives m squared even though this.data
        // is overwritten during the products; the result is this times value, with this on the
        // left.
        float[] data1 = copy().getValues();
        float[] data2 = value.copy().getValues();
        this.data[0] = data1[0] * data2[0] + data1[1] * data2[3] + data1[2] * data2[6];
        this.data[1] = data1[0] * data2[1] + data1[1] * data2[4] + data1[2] * data2[7];
        this.data[2] = data1[0] * data2[2] + data1[1] * data2[5] + data1[2] * data2[8];

        this.data[3] = data1[3] * data2[0] + data1[4] * data2[3] + data1[5] * data2[6];
        this.data[4] = data1[3] * data2[1] + data1[4] * data2[4] + data1[5] * data2[7];
        this.data[5] = data1[3] * data2[2] + data1[4] * data2[5] + data1[5] * data2[8];

        this.data[6] = data1[6] * data2[0] + data1[7] * data2[3] + data1[8] * data2[6];
        this.data[7] = data1[6] * data2[1] + data1[7] * data2[4] + data1[8] * data2[7];
        this.data[8] = data1[6] * data2[2] + data1[7] * data2[5] + data1[8] * data2[8];
    }

    /*特殊上三角逆矩阵，其他几乎无法使用*/
    public Matrix3 inverseMatrix() {
        // Exact only for the form [a,0,c; 0,e,f; 0,0,1], whose inverse is [1/a,0,-c/a; 0,1/e,-f/e;
        // 0,0,1]; the other entries are overwritten. For example, a=2 and c=4 give 0.5 and -2.
        float[] data = copy().getValues();
        data[0] = 1 / data[0];
        data[4] = 1 / data[4];
        // Reads this.data because data[0] and data[4] in the copy already hold reciprocals.
        data[5] = -(this.data[5] / this.data[4]);
        data[2] = -(this.data[2] / this.data[0]);
        data[1] = data[3] = data[6] = data[7] = 0;
        data[8] = 1;

        return new Matrix3(data);
    }

    public void println() {
        System.out.println("data--->" + this.data[0] + "  " + this.data[1] + "  " + this.data[2]);
        System.out.println("              " + this.data[3] + "  " + this.data[4] + "  " + this.data[5]);
        System.out.println("              " + this.data[6] + "  " + this.data[7] + "  " + this.data[8]);
    }
}

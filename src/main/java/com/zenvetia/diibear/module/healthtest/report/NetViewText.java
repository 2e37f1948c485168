/*
 * Holds two lines of text and two boolean flags, each read and written through a plain getter and
 * setter with no checks; a new instance starts with null texts and both flags false.
 */
package com.zenvetia.diibear.module.healthtest.report;

public class NetViewText {
    //第一行文字
    private String m_text1;
    //第二行文字
    private String m_text2;
    /**
     * Both flags start as false and change only through their setters.
     */
    private boolean m_bNoLast;
    private boolean m_bNoCurr;

    public String getM_text1() {
        return m_text1;
    }

    public void setM_text1(String m_text1) {
        this.m_text1 = m_text1;
    }

    public String getM_text2() {
        return m_text2;
    }

    public void setM_text2(String m_text2) {
        this.m_text2 = m_text2;
    }

    public boolean isM_bNoLast() {
        return m_bNoLast;
    }

    public void setM_bNoLast(boolean m_bNoLast) {
        this.m_bNoLast = m_bNoLast;
    }

    public boolean isM_bNoCurr() {
        return m_bNoCurr;
    }

    public void setM_bNoCurr(boolean m_bNoCurr) {
        this.m_bNoCurr = m_bNoCurr;
    }

    @Override
    public String toString() {
        // Prints m_bNoCurr before m_bNoLast, the reverse of their field order, and prints any null
        // text as "null".
        return "m_text1 = " + m_text1 + ", m_text2 = " + m_text2 + ", m_bNoCurr = " + m_bNoCurr + ", m_bNoLast = " + m_bNoLast;
    }
}

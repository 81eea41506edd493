package com.drasalin.game.bean;

/**
 * A picture of the phone's gallery in the chat picture strip: its file path, whether it is
 * selected, and its number in the selection.
 */
public class MediaBean {
    private String path;
    private boolean select;
    private int sum;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}

/*
 * Mutable holder for one decoded barcode: the scanner view fills in the decoded text and its
 * ZBarFormat, and both stay null until they are set.
 */
package me.dm7.barcodescanner.zbar;

/**
 * 自定义扫描结果对象
 */
public class ScanResult2 {

    private String contents;
    private ZBarFormat format;

    public ZBarFormat getFormat() {
        return format;
    }

    public String getContents() {
        return contents;
    }

    public void setFormat(ZBarFormat format) {
        this.format = format;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

}

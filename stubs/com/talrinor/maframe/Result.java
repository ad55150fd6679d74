// Stand-in for the maker's maframe Result (no registry serves it): one answer with code, message and data.
package com.talrinor.maframe;

public class Result<DataType> {
    /** 0 means success. */
    public int code;
    public String message;
    public DataType data;
}

package com.evrimex.base.data;

public final class Constants {

    /** The error code of failures that the SDK reports itself. */
    public static final int ERR_CODE = -1;

    private Constants() {
    }
}

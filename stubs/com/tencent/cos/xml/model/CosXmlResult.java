// Stand-in for the COS SDK's result.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    /** Where the stored object can be read. */
    public String accessUrl;
}

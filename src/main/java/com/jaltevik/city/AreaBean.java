package com.jaltevik.city;

/**
 * A province, city or area of the city database; parentCode is the code of the one it lies in.
 */
public class AreaBean {

    private String code;
    private String name;
    private String parentCode;

    public AreaBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public AreaBean(String code, String name, String parentCode) {
        this(code, name);
        this.parentCode = parentCode;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

/*
 * Response holder with an int code and a list of Module_switch entries; the code reads 0 and the
 * list null until they are set.
 */
package com.quasator.subsidy.bean;

import java.util.List;

/**
 * 模块开关
 */
public class Module_switchbean {

    private int code;
    private List<Module_switch> module_switch;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Module_switch> getModule_switch() {
        return module_switch;
    }

    public void setModule_switch(List<Module_switch> module_switch) {
        this.module_switch = module_switch;
    }

    /**
     * Each entry pairs an alias string with a value string, both null until set; the class is
     * static, so entries need no outer instance.
     */
    public static class Module_switch {

        private String alias;
        private String value;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

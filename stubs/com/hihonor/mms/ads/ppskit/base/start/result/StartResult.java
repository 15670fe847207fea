// Stand-in for the Honor ads kit (荣耀广告): outcome of one start (code 0 is success).
package com.hihonor.mms.ads.ppskit.base.start.result;

public class StartResult {

    private final int module;
    private final int code;
    private final String msg;
    private final int type;
    private boolean success;

    private StartResult(StartResultBuilder builder) {
        this.module = builder.module;
        this.code = builder.code;
        this.msg = builder.msg;
        this.type = builder.type;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCommand() {
        return module;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class StartResultBuilder {
        private int module;
        private int code;
        private String msg;
        private int type;

        public StartResultBuilder setModule(int module) {
            this.module = module;
            return this;
        }

        public StartResultBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        public StartResultBuilder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public StartResultBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public StartResult build() {
            return new StartResult(this);
        }
    }
}

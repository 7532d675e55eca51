package com.zalranex.dangjiang.partye.entity;

/**
 * One item of BaseEntityGET's Data: Code ("1" on success), Info (message text) and Body (JSON text of
 * the rows).
 */
public class LanMu {

    private String Code;
    private String Info;
    private String Body;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String Body) {
        this.Body = Body;
    }
}

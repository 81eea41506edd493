/*
 * Event carrying one id, held as a String here where most other beans keep seqid as an int.
 */
package com.drasalin.game.bean;

public class QuickAtListWaitEvent {
    private String seqid;

    public QuickAtListWaitEvent(String seqid) {
        this.seqid = seqid;
    }

    public String getSeqid() {
        return seqid;
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }
}

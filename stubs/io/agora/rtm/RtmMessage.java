// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here):
// the payload of a delivered message (a String or a byte array, as it was published).
package io.agora.rtm;

public class RtmMessage {
    private final Object data;

    public RtmMessage(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public String toString() {
        return data instanceof byte[] ? new String((byte[]) data) : String.valueOf(data);
    }
}

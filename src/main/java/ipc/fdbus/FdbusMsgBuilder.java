/*
 * Holds either a message object or a byte stream with its text; toBuffer and toString return the
 * stored stream and text, and both are null after the object constructor.
 */
package ipc.fdbus;

public class FdbusMsgBuilder {

    protected byte[] mStream = null;
    protected String mText = null;
    protected Object mMsg = null;

    public FdbusMsgBuilder(Object msg) {
        mMsg = msg;
    }

    public FdbusMsgBuilder(byte[] stream, String text) {
        mStream = stream;
        mText = text;
        mMsg = null;
    }

    public boolean build(boolean to_text) {
        return true;
    }

    public byte[] toBuffer() {
        return mStream;
    }

    @Override
    public String toString() {
        return mText;
    }
}

// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here):
// the error handed to ResultCallback.onFailure.
package io.agora.rtm;

public class ErrorInfo {
    private final int errorCode;
    private final String errorReason;
    private final String operation;

    public ErrorInfo(int errorCode, String errorReason, String operation) {
        this.errorCode = errorCode;
        this.errorReason = errorReason;
        this.operation = operation;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public String getOperation() {
        return operation;
    }

    public String toString() {
        return "ErrorInfo {errorCode: " + errorCode + ", errorReason: " + errorReason + ", operation: " + operation + "}";
    }
}

// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here):
// the result of an asynchronous RtmClient call, reported on the main thread.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}

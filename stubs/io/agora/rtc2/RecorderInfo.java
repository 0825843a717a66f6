// Stand-in for the Agora RTC 4.x SDK (its native library and Agora servers cannot run here):
// progress of a recording: the file written to and how long it has recorded.
package io.agora.rtc2;

public class RecorderInfo {
    public String fileName;
    public int durationMs;
    public int fileSize;

    public RecorderInfo(String fileName, int durationMs, int fileSize) {
        this.fileName = fileName;
        this.durationMs = durationMs;
        this.fileSize = fileSize;
    }
}

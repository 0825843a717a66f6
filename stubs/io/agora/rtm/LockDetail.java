// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import androidx.annotation.NonNull;

import io.agora.rtm.internal.CalledByNative;

/**
 * The details of a lock, including the name of the lock, the lock owner's user ID, and the TTL of the lock.
 */
public class LockDetail
{
    /**
     * The name of the lock.
     */
    private final String lockName;
    /**
     * The user ID of the lock holder.
     */
    private final String lockOwner;
    /**
     * The period of acquiring the lock.
     */
    private final int ttl;

    @Override
    @NonNull
    public String toString() {
        // Prints the three fields in declaration order; null names print as "null".
        return "LockDetail {" +
                "lockName: " + lockName +
                ", lockOwner: " + lockOwner +
                ", ttl: " + ttl +
                '}';
    }

    /**
     * Initializes a LockDetail
     */
    @CalledByNative
    public LockDetail(String lockName, String lockOwner, int ttl) {
        // Built by native code; fields are final and never reassigned.
        this.lockName = lockName;
        this.lockOwner = lockOwner;
        this.ttl = ttl;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the lock name.</p>
     *
     * @return The lock name.
     */
    public String getLockName() {
        return lockName;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the lock owner.</p>
     *
     * @return The user ID of the lock owner.
     */
    public String getLockOwner() {
        return lockOwner;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the TTL of lock.</p>
     *
     * @return The period of acquiring the lock.
     */
    public int getTTL() {
        // Named getTTL in capitals, while the field is ttl.
        return ttl;
    }
}

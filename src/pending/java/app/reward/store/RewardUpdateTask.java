/*
 * A Runnable that passes one ImReward to a RewardRepository when it runs. The two constructors
 * take the same arguments in opposite order, and that order alone fixes the type: repository first
 * gives a change notification, reward first gives an insert.
 */
package app.reward.store;

import com.fennonia.net.dao.award.RewardRepository;
import com.fennonia.net.response.ImReward;

public final class RewardUpdateTask implements Runnable {
    public final ImReward mReward;
    public final RewardRepository observer;
    /**
     * Repository-first order sets type 0, so running the task only notifies a data change.
     */
    public RewardUpdateTask(RewardRepository observer,ImReward mReward){
        mType=0;
        this.mReward=mReward;
        this.observer=observer;
    }
    // 0 notifies a data change, 1 inserts the reward
    public final int mType;
    @Override
    public void run() {
        switch (mType){
            case 0:
                RewardRepository.notifyDataChange(observer, mReward);
                break;
            default:
                RewardRepository.insertReward(observer, mReward);
                break;
        }
    }
    /**
     * Reward-first order sets type 1, so running the task inserts the reward.
     */
    public RewardUpdateTask(ImReward mReward, RewardRepository observer){
        mType=1;
        this.mReward=mReward;
        this.observer=observer;
    }
}

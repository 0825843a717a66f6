/*
 * A Runnable that performs one reward action on a RewardRepository when it runs, using the target
 * id and transaction hash captured at construction. The type field, fixed in the constructor,
 * chooses which static repository method is called. The captured repository is passed as that
 * method's first argument.
 */
package app.reward.store;

import com.fennonia.net.dao.award.RewardRepository;

public final class RewardActionTask implements Runnable {
    public final RewardRepository observer;
    public final String targetId;
    public final String txnHash;
    public RewardActionTask(RewardRepository observer,String targetId,String txnHash,int type){
        mType=type;this.targetId=targetId;
        this.observer=observer;
        this.txnHash=txnHash;
    }
    // 0 deletes the reward, any other value notifies that it was cleared
    public final int mType;
    @Override
    public void run() {
        // Only 0 is matched, so every other type, including negative values, takes the default
        // branch.
        switch (mType){
            case 0:
                RewardRepository.deleteReward(observer,targetId,txnHash);
                break;
            default:
                RewardRepository.notifyDataClearChange(observer,targetId,txnHash);
                break;
        }
    }
}

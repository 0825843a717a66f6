/*
 * A Runnable that registers or unregisters one data observer on a RewardRepository when it runs.
 * The type given to the constructor chooses which static repository method receives the captured
 * repository and observer.
 */
package app.reward.store;

import com.fennonia.net.dao.award.RewardRepository;

public final class RewardObserverTask implements Runnable {
    public final RewardRepository observer;
    public final RewardRepository.RewardDataObserver rewardDataObserver;
    public RewardObserverTask(RewardRepository observer,RewardRepository.RewardDataObserver rewardDataObserver,int type){
        mType=type;
        this.observer=observer;
        this.rewardDataObserver=rewardDataObserver;
    }
    // 0 adds the observer, any other value removes it
    public final int mType;
    @Override
    public void run() {
        // Only 0 adds the observer; 1 and every other value fall through to removal.
        switch (mType){
            case 0:
                RewardRepository.addObserver(observer, rewardDataObserver);
                break;
            default:
                RewardRepository.removeObserver(observer, rewardDataObserver);
                break;
        }
    }
}

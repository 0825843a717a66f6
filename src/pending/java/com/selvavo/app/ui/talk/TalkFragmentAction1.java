/*
 * Carries room, config, list and status results into TalkFragment as a one-argument Kotlin
 * function. Kind picks the handler and the cast applied to the untyped argument.
 */
package com.selvavo.app.ui.talk;

import com.fennonia.net.response.LiveBean;
import com.fennonia.net.response.TalkConfig;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TalkFragmentAction1 implements Function1 {
    public final int kind;
    public final TalkFragment fragment;

    public TalkFragmentAction1(TalkFragment talkFragment, int i) {
        this.kind = i;
        this.fragment = talkFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0, 1 and 5 expect a LiveBean, 2 a TalkConfig, 3 a List and 4 an Integer status.
        switch (this.kind) {
            case 0:
                // Unlike the other cases, this one calls the handler on the joinRoom callback
                // class, not on TalkFragment itself.
                return TalkFragment$joinRoom$1$2.onJoinBeanResult(this.fragment, (LiveBean) obj);
            case 1:
                return TalkFragment.onJoinRoomBean(this.fragment, (LiveBean) obj);
            case 2:
                return TalkFragment.onTalkConfigChanged(this.fragment, (TalkConfig) obj);
            case 3:
                return TalkFragment.onTalkListLoaded(this.fragment, (List) obj);
            case 4:
                return TalkFragment.onTalkStatusChanged(this.fragment, (Integer) obj);
            default:
                return TalkFragment.onRoomBeanTap(this.fragment, (LiveBean) obj);
        }
    }
}

/*
 * Wraps an ImExtension as a Kotlin no-argument function. Invoke forwards to one of five static
 * extension methods, four named send-user-content actions and clearInputAction, chosen by the id
 * fixed at construction.
 */
package com.selvavo.app.im.widget;

import kotlin.jvm.functions.Function0;

public final class ImExtensionAction implements Function0 {
    public final int id;
    public final ImExtension extension;

    public ImExtensionAction(ImExtension imExtension, int i) {
        this.id = i;
        this.extension = imExtension;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 3 maps to clearInputAction and sits between the numbered send actions. Id 4 and every
        // other id run fourthSendUserContentAction.
        switch (this.id) {
            case 0:
                return ImExtension.firstSendUserContentAction(this.extension);
            case 1:
                return ImExtension.secondSendUserContentAction(this.extension);
            case 2:
                return ImExtension.thirdSendUserContentAction(this.extension);
            case 3:
                return ImExtension.clearInputAction(this.extension);
            default:
                return ImExtension.fourthSendUserContentAction(this.extension);
        }
    }
}

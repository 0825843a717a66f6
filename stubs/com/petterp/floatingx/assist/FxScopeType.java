// Stand-in for FloatingX (com.petterp.floatingx, not served by the registry): a floating view
// shown over the app's activities. The scope the floating view is installed for; this stand-in
// shows it over the app's own activities in either scope.
package com.petterp.floatingx.assist;

public enum FxScopeType {
    APP,
    SYSTEM_AUTO
}

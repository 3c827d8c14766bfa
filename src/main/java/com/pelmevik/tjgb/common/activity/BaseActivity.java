package com.pelmevik.tjgb.common.activity;

/**
 * Host of one androidx fragment, supplied by the subclass through createFragment and shown in
 * fragmentContainer of activity_single_fragment: portrait, no title, the title colour on the
 * status bar, and a pending hot-fix patch applied (process killed) once the app has gone to the
 * background. All of that is SupportFragmentActivity's; this is the name most screens extend.
 * Subclasses may override onKeyDown, onStart and onStop, calling super for the last two.
 */
public abstract class BaseActivity extends SupportFragmentActivity {
}

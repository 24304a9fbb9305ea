/*
 * Stand-in for the Cocos2d-x engine's activity: a plain Activity for the game's activity to extend.
 * The engine itself (its GL view and native game loop) is not rebuilt.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}

/*
 * Stand-in for appcompat's AppCompatActivity: the app uses it only as a FragmentActivity.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}

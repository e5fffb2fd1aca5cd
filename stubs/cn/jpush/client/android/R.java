// Stand-in for the JPush library's generated R class: the app reads ids of its OWN layouts through
// it, so each id is the app's id of the same name.
package cn.jpush.client.android;

public final class R {
    public static final class id {
        public static final int v = com.altetro.commercialcar.R.id.v;
        public static final int tvName = com.altetro.commercialcar.R.id.tvName;
    }
}

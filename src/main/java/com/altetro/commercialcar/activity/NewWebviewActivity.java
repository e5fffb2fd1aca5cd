package com.altetro.commercialcar.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.api.MyJsInterface;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.JsInterfaceEvent;
import com.altetro.commercialcar.bean.MessageEvent;
import com.altetro.commercialcar.bean.SetupNavigationColorEvent;
import com.altetro.commercialcar.bean.StatusBarSuspensionEvent;
import com.altetro.commercialcar.receiver.NetBroadcastReceiver;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.OSSUtils;
import com.altetro.commercialcar.utils.PictureUtil;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.utils.WebViewPool;
import com.altetro.commercialcar.widget.InfoDialog;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.altetro.commercialcar.common.GlobalKt.log;

/**
 * webView加载页
 */
public class NewWebviewActivity extends BaseActivity {

    /**
     * Log tag; also used when logging the car info sent to the page and the denied permissions.
     */
    public static final String TAG = NewWebviewActivity.class.getSimpleName();

    FrameLayout flWebview;
    LinearLayout llNetError;

    private WebView mWebview;
    private boolean isUse;
    private InfoDialog loginInfoDialog;
    private String url;
    private String carsInfo;
    private String reloadUrl;

    private ValueCallback<Uri[]> valueCallback;

    /**
     * Posted runnables run on the main thread. An empty message re-sends carsInfo to the page's
     * GetCarsInfo and hides the progress dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage( Message msg ) {
            if ( Judge.p( carsInfo ) ) {
                mWebview.evaluateJavascript( "javascript:GetCarsInfo(" + jsString( carsInfo ) + ")", null );
            }
            dismissProgressDialog();
        }
    };

    private OSSUtils ossInstance = OSSUtils.getInstance();

    @Override
    protected void setContentView() {
        // Registered before the page loads so that events from the page are not missed;
        // unregistered in onDestroy.
        EventBus.getDefault().register( this );
        setView( R.layout.activity_webview, false, true, -1 );
        initView();
        initData();
    }

    private void initData() {
        url = getIntent().getStringExtra( "url" );
        carsInfo = getIntent().getStringExtra( "carsInfo" );
        // initView must run first: it sets mWebview, which this call dereferences.
        mWebview.loadUrl( url );
    }

    private void initView() {
        // The WebView comes from a shared pool and may still be attached to an earlier layout. A
        // view with a parent cannot be added again, so it is detached first.
        mWebview = WebViewPool.getInstance().getWebView();
        ViewGroup parent = (ViewGroup) mWebview.getParent();
        if ( parent != null ) {
            parent.removeView( mWebview );
        }

        mWebview.setWebChromeClient( new WebChromeClient() {

            @Override
            public boolean onShowFileChooser( WebView mWebView, ValueCallback<Uri[]> mCallback, FileChooserParams param ) {
                // Only one chooser callback is kept at a time. Every path below must end in
                // onReceiveValue, even with an empty array, or the page's file input stops
                // responding.
                if ( Judge.p( mCallback ) ) {
                    valueCallback = mCallback;
                    // The static flag set by the JS interface picks a PDF picker or an image
                    // picker.
                    if ( MyJsInterface.notImage ) {
                        selectFile();
                    } else {
                        selectImage();
                    }
                }
                // Returning true tells the WebView the chooser is handled here. The answer is
                // delivered later through valueCallback.
                return true;
            }

            @Override
            public void onProgressChanged( WebView webView, int i ) {
                super.onProgressChanged( webView, i );
            }

        } );

        mWebview.setWebViewClient( new WebViewClient() {

            @Override
            public void onPageFinished( WebView webView, String s ) {
                // onPageFinished can fire several times per load. isUse flips once, so carsInfo
                // goes to sendCarInfo only on the first full load in this activity.
                if ( webView.getProgress() == 100 && !isUse ) {
                    isUse = !isUse;
                    if ( Judge.p( carsInfo ) ) {
                        log( TAG, "carsInfo:sendCarInfo(" + carsInfo + ")" );
                        mWebview.evaluateJavascript( "sendCarInfo(" + jsString( carsInfo ) + ")", null );
                    }
                }
            }

        } );

        flWebview.addView( mWebview );
    }

    private static String jsString( String value ) {
        StringBuilder sb = new StringBuilder( "'" );
        for ( int i = 0; i < value.length(); i++ ) {
            char c = value.charAt( i );
            if ( c == '\'' || c == '"' || c == '\\' ) {
                sb.append( '\\' ).append( c );
            } else if ( c < 0x20 || c == '<' || c == '>' || c == 0x2028 || c == 0x2029 ) {
                sb.append( String.format( "\\u%04x", (int) c ) );
            } else {
                sb.append( c );
            }
        }
        return sb.append( '\'' ).toString();
    }

    /**
     * 选择文件，目前只做pdf处理
     */
    private void selectFile() {
        // Request code 888 is handled in onActivityResult, which reads the picked paths from the
        // "paths" extra.
        new LFilePicker()
            .withActivity( mActivity )
            .withMaxNum( 1 )
            .withRequestCode( 888 )
            .withFileFilter( new String[] {".pdf"} )
            .start();
    }

    /**
     * 上传图片，多类型权限
     */
    private void selectImage() {
        XXPermissions.with( mActivity )
            .permission( Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE )
            .request( new OnPermission() {

                @Override
                public void hasPermission( List<String> granted, boolean isAll ) {
                    // If only part of the permissions is granted, the chooser is cancelled so the
                    // page is not left waiting.
                    if ( isAll ) {
                        MultiImageSelector mis = MultiImageSelector.create( mActivity );
                        mis.showCamera( true );
                        mis.single();
                        mis.start( mActivity, 777 );
                    } else {
                        if ( Judge.p( valueCallback ) ) {
                            valueCallback.onReceiveValue( new Uri[0] );
                        }
                    }
                }

                @Override
                public void noPermission( List<String> denied, boolean quick ) {
                    // quick means the denial is permanent, so the user is pointed to the system
                    // settings. Only the first storage or camera denial gets a dialog.
                    if ( quick ) {
                        for ( int i = 0; i < denied.size(); i++ ) {
                            log( TAG, denied.get( i ) );
                            if ( Manifest.permission.READ_EXTERNAL_STORAGE.equals( denied.get( i ) ) ) {
                                new InfoDialog( mContext ).show( "提示", "您的文件存储文件权限未打开，请手动授予", "稍后", "前往设置", new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        XXPermissions.gotoPermissionSettings( mContext );
                                        return null;
                                    }
                                }, null );
                                break;
                            } else {
                                if ( Manifest.permission.CAMERA.equals( denied.get( i ) ) ) {
                                    new InfoDialog( mContext ).show( "提示", "您的相机权限未打开，请手动授予", "稍后", "前往设置", new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            XXPermissions.gotoPermissionSettings( mContext );
                                            return null;
                                        }
                                    }, null );
                                    break;
                                }
                            }
                        }
                        if ( Judge.p( valueCallback ) ) {
                            valueCallback.onReceiveValue( new Uri[0] );
                        }
                    } else {
                        ToastUtils.showToasts( "获取权限失败" );
                        if ( Judge.p( valueCallback ) ) {
                            valueCallback.onReceiveValue( new Uri[0] );
                        }
                    }
                }
            } );
    }

    @Override
    protected void onActivityResult( final int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // A null data or a cancelled result still answers a pending chooser with an empty array.
        if ( ( data == null || resultCode != Activity.RESULT_OK ) && ( requestCode == 777 || requestCode == 888 ) && Judge.p( valueCallback ) ) {
            valueCallback.onReceiveValue( new Uri[0] );
        }
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // Requests 666 and 777 both use the image selector's "select_result" list. Request
                // 888 reads "paths" instead.
                final ArrayList<String> arrayListExtra = data.getStringArrayListExtra( "select_result" );
                switch ( requestCode ) {
                    case 666:          //上传图片
                        if ( Judge.p( arrayListExtra ) ) {
                            showProgressDialog();
                            // The worker keeps its own reference, as onDestroy drops the field.
                            final OSSUtils oss = ossInstance;
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // Only the first watermarked image is uploaded, since the
                                    // selector was started in single mode.
                                    String sPath = PictureUtil.saveWatermarkImages( mContext, arrayListExtra ).get( 0 );
                                    File file = new File( sPath );
                                    // getName has no '/', so lastIndexOf returns -1 and the
                                    // substring is the whole name.
                                    String fullName = file.getName().substring( file.getName().lastIndexOf( "/" ) + 1 );
                                    oss.upImage( mContext, new OSSUtils.OssUpCallback() {

                                        @Override
                                        public void successImg( String object ) {
                                            // The OSS callback may arrive off the main thread. The
                                            // dialog and WebView must be touched on the UI thread.
                                            runOnUiThread( new Runnable() {
                                                @Override
                                                public void run() {
                                                    if ( isDestroyed() ) return;
                                                    dismissProgressDialog();
                                                    // This checks reference identity against the
                                                    // literal, not string equality.
                                                    if ( "上传失败" == object ) {
                                                        showToast( "图片上传失败，请重新上传" );
                                                    } else {
                                                        // object is quoted with jsString so it reaches
                                                        // the page as a string.
                                                        mWebview.evaluateJavascript("javascript:getUserInfo(" + jsString( object ) + ")", null);
                                                        SharePreferenceUtils.setString( mActivity, "photoFile", object );
                                                    }
                                                }
                                            } );
                                        }

                                        @Override
                                        public void successVideo( String objectVideo ) {

                                        }

                                        @Override
                                        public void inProgress( long currentSize, long totalSize ) {

                                        }
                                    }, fullName, sPath );
                                }
                            };
                            // Runs on a worker thread. The watermarking happens before
                            // the upload starts.
                            new Thread( runnable ).start();

                        } else {
                            return;
                        }
                        break;
                    case 777:          //获取图片
                        if ( Judge.p( valueCallback ) ) {
                            if ( Judge.p(data) ) {
                                // Requests 777 and 888 both send at most one file URI back to the
                                // page's chooser.
                                if ( Judge.n(arrayListExtra) ) {
                                    valueCallback.onReceiveValue( new Uri[0] );
                                } else {
                                    valueCallback.onReceiveValue( new Uri[]{Uri.fromFile( new File( arrayListExtra.get( 0 ) ) )} );
                                }
                            } else {
                                valueCallback.onReceiveValue( new Uri[0] );
                            }
                        }
                        break;
                    case 888:
                        if ( Judge.p( valueCallback ) ) {
                            if ( Judge.p(data) && Judge.p(data.getStringArrayListExtra("paths")) ) {
                                if ( Judge.n(data.getStringArrayListExtra("paths").get(0)) ) {
                                    valueCallback.onReceiveValue( new Uri[0] );
                                } else {
                                    valueCallback.onReceiveValue( new Uri[] {Uri.fromFile( new File( data.getStringArrayListExtra("paths").get(0) ) )} );
                                }
                            } else {
                                valueCallback.onReceiveValue( new Uri[0] );
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Bound to the refresh view by the generated injector. A reload is only tried while the
     * network flag reports a connection.
     */
    public void OnClick( View view ) {
        switch ( view.getId() ) {
            case R.id.tv_refresh:
                if (NetBroadcastReceiver.netOk) {
                    if ( Judge.p( mWebview ) ) {
                        mWebview.reload();
                    }
                } else {
                    ToastUtils.showToasts( "网络出走了，稍后再试" );
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ( NetBroadcastReceiver.netOk ) {
            // The WebView reloads only when switching from the error view back to the page. It
            // does not reload on every resume.
            if ( flWebview.getVisibility() == View.GONE ) {
                flWebview.setVisibility( View.VISIBLE );
                llNetError.setVisibility( View.GONE );
                if ( Judge.p( mWebview ) ) {
                    mWebview.reload();
                }
            }
        } else {
            if ( flWebview.getVisibility() == View.VISIBLE ) {
                flWebview.setVisibility( View.GONE );
                llNetError.setVisibility( View.VISIBLE );
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A non-null reloadUrl comes from the "updateWebPage" event. It tells the pool to clear
        // itself and use that URL, instead of only taking back this WebView.
        EventBus.getDefault().unregister( this );
        try {
            if ( reloadUrl != null ) {
                WebViewPool.getInstance().removeWebViewAndClearPool( flWebview, mWebview, reloadUrl );
            } else {
                WebViewPool.getInstance().removeWebView( flWebview, mWebview );
            }
            ossInstance = null;
            if ( Judge.p( handler ) ) {
                // Drops pending messages so none touches the WebView after it has gone
                // back to the pool.
                handler.removeCallbacksAndMessages( null );
                handler = null;
            }
        } catch ( Exception e ) {
            log( TAG, "destroy异常" );
            e.printStackTrace();
        }

        // Cleanup errors are logged and swallowed, so super.onDestroy always runs.
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent( StatusBarSuspensionEvent event ) {
        if ( event.getSuspension() ) {
            ImmersionBar.with( this )
                    .statusBarDarkFont( true, 1.0f )
                    .statusBarColor( R.color.red_statusbar )
                    .init();
        } else {
            ImmersionBar.with( this )
                    .statusBarDarkFont( true, 1.0f )
                    .statusBarColor( R.color.white )
                    .init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent( SetupNavigationColorEvent event ) {
        // Only these exact strings are matched, case included. Any other colour leaves the status
        // bar unchanged.
        switch ( event.getColor() ) {
            case "#1c1d23":
                ImmersionBar.with( this )
                        .statusBarDarkFont( true, 1.0f )
                        .statusBarColor( R.color.color_1c1d23 )
                        .init();
                break;
            case "#22232e":
                ImmersionBar.with( this )
                        .statusBarDarkFont( true, 1.0f )
                        .statusBarColor( R.color.color_22232e )
                        .init();
                break;
            case "#e03e3d":
                ImmersionBar.with( this )
                        .statusBarDarkFont( true, 1.0f )
                        .statusBarColor( R.color.color_e03e3d )
                        .init();
                break;
            case "#454d5f":
                ImmersionBar.with( this )
                        .statusBarDarkFont( true, 1.0f )
                        .statusBarColor( R.color.color_454d5f )
                        .init();
                break;
            case "#FF5C49":
                ImmersionBar.with( this )
                        .statusBarDarkFont( true, 1.0f )
                        .statusBarColor( R.color.color_FF5C49 )
                        .init();
                break;
            case "#ffffff":
                ImmersionBar.with( this )
                        .statusBarDarkFont( true, 1.0f )
                        .statusBarColor( R.color.white )
                        .init();
                break;
            case "#fff":
                ImmersionBar.with( this )
                        .statusBarDarkFont( true, 1.0f )
                        .statusBarColor( R.color.white )
                        .init();
                break;
        }
    }

    /**
     * No threadMode is set, so this runs on the posting thread. UI calls here assume events are
     * posted from the main thread.
     */
    @Subscribe
    public void onEvent( JsInterfaceEvent event ) {
        switch (event.getName()) {
            case "dismissProgressDialog":
                dismissProgressDialog();
                break;
            case "uploadHeadImage":
                XXPermissions.with( mActivity )
                        .permission( Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE )
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                if ( isAll ) {
                                    MultiImageSelector mis = MultiImageSelector.create( mActivity );
                                    mis.showCamera( true );
                                    mis.single();
                                    // Request 666 triggers the watermark and upload path, not the
                                    // file chooser.
                                    mis.start( mActivity, 666 );
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                if ( quick ) {
                                    for ( int i = 0; i < denied.size(); i++ ) {
                                        log( TAG, denied.get( i ) );
                                        if ( Manifest.permission.READ_EXTERNAL_STORAGE.equals( denied.get( i ) ) ) {
                                            new InfoDialog( mContext ).show( "提示", "您的文件存储文件权限未打开，请手动授予", "稍后", "前往设置", new Function0<Unit>() {
                                                @Override
                                                public Unit invoke() {
                                                    XXPermissions.gotoPermissionSettings( mContext );
                                                    return null;
                                                }
                                            }, null );
                                            break;
                                        } else {
                                            if ( Manifest.permission.CAMERA.equals( denied.get( i ) ) ) {
                                                new InfoDialog( mContext ).show( "提示", "您的相机权限未打开，请手动授予", "稍后", "前往设置", new Function0<Unit>() {
                                                    @Override
                                                    public Unit invoke() {
                                                        XXPermissions.gotoPermissionSettings( mContext );
                                                        return null;
                                                    }
                                                }, null );
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    ToastUtils.showToasts( "获取权限失败" );
                                }
                            }
                        });
                break;
            case "goBack":
                finish();
                break;
            case "updateWebPage":
                reloadUrl = event.getUrl();
                finish();
                break;
            case "authTokenExceed":
                // Repeated token-expiry events while the dialog is showing open only one dialog.
                if ( Judge.p( loginInfoDialog ) && loginInfoDialog.isShowing() ) {
                    return;
                }
                loginInfoDialog = new InfoDialog( mActivity );
                loginInfoDialog.show( "很抱歉，当前页面已过期，请重新登录。", "确定", new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            if ( Judge.p( loginInfoDialog ) ) {
                                loginInfoDialog.dismiss();
                            }
                            Intent intent = new Intent( mContext, LoginPwdActivity.class );
                            // tokenErr lets the login screen know it was opened because the
                            // session expired.
                            intent.putExtra( "tokenErr", true );
                            startActivity( intent );
                            finish();
                            return null;
                        }
                    } );
                break;
        }
    }

    /**响应网络变化广播*/
    @Subscribe
    public void onEvent( MessageEvent event ) {
        // true means the network is back. The page reloads only if the error view was showing.
        if ( event.getMessage() ) {
            if ( flWebview.getVisibility() == View.GONE ) {
                flWebview.setVisibility( View.VISIBLE );
                llNetError.setVisibility( View.GONE );
                mWebview.reload();
            }
        } else {
            if ( flWebview.getVisibility() == View.VISIBLE ) {
                flWebview.setVisibility( View.GONE );
                llNetError.setVisibility( View.VISIBLE );
            }
        }
    }

    /**
     * 物理返回监听
     */
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            if ( mWebview.canGoBack() ) {
                WebBackForwardList copyBackForwardList = mWebview.copyBackForwardList();
                // The previous history entry is checked. Going back to the loading route would
                // show only a placeholder, so the activity closes instead.
                WebHistoryItem item = copyBackForwardList.getItemAtIndex( copyBackForwardList.getCurrentIndex() - 1 );
                if ( Judge.p(item) ) {
                    if ( !"http://app.example/#/loading".equals( item.getUrl() ) ) {
                        mWebview.goBack();
                        return true;
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        // finish() has already run for back on the non-goBack paths. Passing the key on to super
        // is harmless there.
        return super.onKeyDown( keyCode, event );
    }

}

/*
 * Process-wide singleton that holds the Application context and app key from init, starts and
 * stops the step service with that context, and forwards listener registration to a lazily created
 * controller. init must run before the other calls, because the service calls and controller
 * creation use the stored context.
 */
package unnamed;

import android.app.Application;

import com.taltevan.motion.pedometer.StepService;

/**
 * 运动计步工具类
 */
public class PedometerManager {

    private Application mContext;

    /**
     * Static, so the key set by init is shared across every access.
     */
    private static String appKey = "";

    private PedometerManager2 stepController;

    private StepRecord config;

    public static PedometerManager getInstance() {
        return SingletonHolder.instance;
    }

    static class SingletonHolder {
        static final PedometerManager instance = new PedometerManager();
    }

    /**
     * 初始化
     */
    public void init(Application context, String appKey) {
        this.mContext = context;
        PedometerManager.appKey = appKey;
    }

    public PedometerManager2 getController() {
        // Created on first use with whatever context init stored; later calls return the same
        // controller.
        if (stepController == null) {
            synchronized (PedometerManager.getInstance()) {
                stepController = new PedometerManager2(mContext);
            }
        }
        return stepController;
    }

    /**
     * 启动计步服务
     */
    public void startService() {
        StepService.start(mContext);
    }

    /**
     * 停止计步服务
     */
    public void stopService() {
        StepService.stop(mContext);
    }


    public StepRecord getConfig() {
        return config;
    }

    public void setConfig(StepRecord config) {
        this.config = config;
    }

    /**
     * 增加步数监听器
     */
    public void addListener(StepCallback listener) {
        getController().addListener(listener);
    }

    /**
     * 移除步数监听器
     */
    public void removeListener(StepCallback listener) {
        getController().removeListener(listener);
    }

    public String getAppKey() {
        return appKey;
    }
}

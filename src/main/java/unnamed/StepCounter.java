package unnamed;

/**
 * 计步控制器, 由计步服务启动、停止并转交事件
 */
public interface StepCounter {

    void start();

    void stop();

    /**
     * 切换计步传感器类型
     */
    void updateStepType(int type);

    /**
     * 在后台保存当天记录, newday 为 true 时按新的一天保存
     */
    void saveRecordAsync(boolean newday);
}

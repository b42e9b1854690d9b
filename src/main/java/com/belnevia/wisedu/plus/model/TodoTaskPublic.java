/*
 * Holds one to-do task record as a mutable bean: an int wid plus forty-four String fields. The
 * fields cover the task, its business keys, the workflow node and process instance, the creator,
 * actual owner and assignee, timing, and desktop and mobile form addresses. Every field is private
 * and reached through a plain getter and setter pair that stores or returns the value unchanged,
 * with no checks or conversion. With no declared constructor, Java supplies a public no-argument
 * one, so a new instance starts with wid at 0 and every String field null until setters fill them.
 */
package com.belnevia.wisedu.plus.model;

/**
 * Instances are mutable and have no synchronization, so a record filled on one thread and read on
 * another needs coordination outside this class.
 */
public class TodoTaskPublic {
    /**
     * This is the only primitive field, so an unset record reports 0 here rather than null; a
     * check for whether it was filled must compare against 0.
     */
    private int wid;  // 代办信息 id
    private String appId; // App Id
    private String taskSubject; // 代办主题
    /**
     * This is the task-level business key; processBizKey further down holds the process-level one,
     * and nothing here keeps the two in step.
     */
    private String bizKey; // 业务ID
    private String bizDomain; // 业务域
    private String bizDomainSubtype; // 业务子域
    private String nodeName; // 节点名称
    private String nodeId; // 节点Id
    /**
     * processInstanceId names the running instance, while processId further down names the
     * diagram; they are independent strings and neither is derived from the other.
     */
    private String processInstanceId; // 流程实例Id
    private String bizTaskStatus; // 业务待办状态
    private String bizGroupId; // 业务分组Id
    /**
     * taskStatus and lastTaskStatus are free text with no allowed values enforced, so any string
     * the setter receives is kept as is.
     */
    private String taskStatus; // 任务状态
    private String createdById; // 创建人Id
    private String createdByName; // 创建人姓名
    private String createdByDept; // 创建人部门
    /**
     * Created, received, completed and assigned times are kept as raw text in whatever format the
     * source supplies; nothing here parses or orders them, so date arithmetic or sorting must
     * parse them first.
     */
    private String createdOn; // 创建时间
    private String receiveOn; // 接收时间
    private String endOn; // 完成时间
    /**
     * Held as text and not computed from createdOn or endOn; the three are set separately and need
     * not agree.
     */
    private String duration; // 耗时
    private String actualOwnerId; // 实际执行人Id
    private String actualOwnerName; // 实际执行人
    private String actualOwnerDept; // 执行人部门
    /**
     * These are the desktop form links; the mobile pair is formMobileUrl and formMobileUrlView at
     * the end of the field list, and each of the four is set on its own, so one may be null while
     * another is filled.
     */
    private String formUrl; // 表单URL(pc)
    private String formUrlView; // 查看表单URL(pc)
    /**
     * Kept as text, so comparing priorities as strings orders them lexically: "10" sorts before
     * "9". Parse them before ranking.
     */
    private String priority; // 优先级
    private String taskComment; // 任务描述
    /**
     * Stored as a String, so a check must compare text with "1" or "0"; an unset field is null and
     * matches neither.
     */
    private String isMergeTask; // 0非合并待办,1合并待办
    /**
     * The count is held as text and is null when unset, so it needs parsing and a null check
     * before any arithmetic.
     */
    private String mergeNum; // 合并待办数量
    private String lastTaskStatus; // 合并任务原始状态
    private String distribute; // 是否允许分发
    /**
     * Assignee fields are filled separately from the actual owner fields above, so a task can
     * carry both a performer and an assignee, or neither.
     */
    private String assignId; // 指派人Id
    private String assignName; // 指派人
    private String assignDept; // 指派人部门
    private String assignReceiveOn; // 指派时间
    private String processId; // 流程图Id
    private String taskId; // 任务Id
    private String processName; // 流程名
    private String processInstanceStatus; // 流程状态
    private String processInstanceSubject; // 流程主题
    private String processSource; // 流程来源
    private String processBizKey; // 流程业务Id
    private String processBizDomain; // 流程业务形态
    private String processInstanceInitiatorId; // 流程发起人Id
    private String formMobileUrl; // 表单URL(mobile)
    private String formMobileUrlView; // 查看表单URL(mobile)

    /**
     * Returns 0 when never set, since wid is a primitive int.
     */
    public int getWid() {
        return wid;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Each setter stores the passed reference as is, with no trimming, null check or empty-string
     * handling, so null and "" both survive and callers must tell them apart.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTaskSubject() {
        return taskSubject;
    }

    public void setTaskSubject(String taskSubject) {
        this.taskSubject = taskSubject;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getBizDomain() {
        return bizDomain;
    }

    public void setBizDomain(String bizDomain) {
        this.bizDomain = bizDomain;
    }

    public String getBizDomainSubtype() {
        return bizDomainSubtype;
    }

    public void setBizDomainSubtype(String bizDomainSubtype) {
        this.bizDomainSubtype = bizDomainSubtype;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getBizTaskStatus() {
        return bizTaskStatus;
    }

    public void setBizTaskStatus(String bizTaskStatus) {
        this.bizTaskStatus = bizTaskStatus;
    }

    public String getBizGroupId() {
        return bizGroupId;
    }

    public void setBizGroupId(String bizGroupId) {
        this.bizGroupId = bizGroupId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getCreatedById() {
        return createdById;
    }

    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public String getCreatedByDept() {
        return createdByDept;
    }

    public void setCreatedByDept(String createdByDept) {
        this.createdByDept = createdByDept;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getReceiveOn() {
        return receiveOn;
    }

    public void setReceiveOn(String receiveOn) {
        this.receiveOn = receiveOn;
    }

    public String getEndOn() {
        return endOn;
    }

    public void setEndOn(String endOn) {
        this.endOn = endOn;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getActualOwnerId() {
        return actualOwnerId;
    }

    public void setActualOwnerId(String actualOwnerId) {
        this.actualOwnerId = actualOwnerId;
    }

    public String getActualOwnerName() {
        return actualOwnerName;
    }

    public void setActualOwnerName(String actualOwnerName) {
        this.actualOwnerName = actualOwnerName;
    }

    public String getActualOwnerDept() {
        return actualOwnerDept;
    }

    public void setActualOwnerDept(String actualOwnerDept) {
        this.actualOwnerDept = actualOwnerDept;
    }

    public String getFormUrl() {
        return formUrl;
    }

    public void setFormUrl(String formUrl) {
        this.formUrl = formUrl;
    }

    public String getFormUrlView() {
        return formUrlView;
    }

    public void setFormUrlView(String formUrlView) {
        this.formUrlView = formUrlView;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getTaskComment() {
        return taskComment;
    }

    public void setTaskComment(String taskComment) {
        this.taskComment = taskComment;
    }

    public String getIsMergeTask() {
        return isMergeTask;
    }

    public void setIsMergeTask(String isMergeTask) {
        this.isMergeTask = isMergeTask;
    }

    public String getMergeNum() {
        return mergeNum;
    }

    public void setMergeNum(String mergeNum) {
        this.mergeNum = mergeNum;
    }

    public String getLastTaskStatus() {
        return lastTaskStatus;
    }

    public void setLastTaskStatus(String lastTaskStatus) {
        this.lastTaskStatus = lastTaskStatus;
    }

    public String getDistribute() {
        return distribute;
    }

    public void setDistribute(String distribute) {
        this.distribute = distribute;
    }

    public String getAssignId() {
        return assignId;
    }

    public void setAssignId(String assignId) {
        this.assignId = assignId;
    }

    public String getAssignName() {
        return assignName;
    }

    public void setAssignName(String assignName) {
        this.assignName = assignName;
    }

    public String getAssignDept() {
        return assignDept;
    }

    public void setAssignDept(String assignDept) {
        this.assignDept = assignDept;
    }

    public String getAssignReceiveOn() {
        return assignReceiveOn;
    }

    public void setAssignReceiveOn(String assignReceiveOn) {
        this.assignReceiveOn = assignReceiveOn;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getProcessInstanceStatus() {
        return processInstanceStatus;
    }

    public void setProcessInstanceStatus(String processInstanceStatus) {
        this.processInstanceStatus = processInstanceStatus;
    }

    public String getProcessInstanceSubject() {
        return processInstanceSubject;
    }

    public void setProcessInstanceSubject(String processInstanceSubject) {
        this.processInstanceSubject = processInstanceSubject;
    }

    public String getProcessSource() {
        return processSource;
    }

    public void setProcessSource(String processSource) {
        this.processSource = processSource;
    }

    public String getProcessBizKey() {
        return processBizKey;
    }

    public void setProcessBizKey(String processBizKey) {
        this.processBizKey = processBizKey;
    }

    public String getProcessBizDomain() {
        return processBizDomain;
    }

    public void setProcessBizDomain(String processBizDomain) {
        this.processBizDomain = processBizDomain;
    }

    public String getProcessInstanceInitiatorId() {
        return processInstanceInitiatorId;
    }

    public void setProcessInstanceInitiatorId(String processInstanceInitiatorId) {
        this.processInstanceInitiatorId = processInstanceInitiatorId;
    }

    public String getFormMobileUrl() {
        return formMobileUrl;
    }

    public void setFormMobileUrl(String formMobileUrl) {
        this.formMobileUrl = formMobileUrl;
    }

    public String getFormMobileUrlView() {
        return formMobileUrlView;
    }

    public void setFormMobileUrlView(String formMobileUrlView) {
        this.formMobileUrlView = formMobileUrlView;
    }

    /**
     * taskId's accessors sit at the end of the class although its field is declared among the
     * process fields; the order has no effect on behaviour.
     */
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}

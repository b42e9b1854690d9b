/*
 * Fieldless event; AskQuestionFragment reloads its question list when it receives one.
 */
package com.belnevia.wisedu.todayschool.alilive.live.event;

public class RefreshEvent {
}

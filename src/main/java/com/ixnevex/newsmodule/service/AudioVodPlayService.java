/*
 * Same service, but the instance initializer makes Action 5, not 4, the stop request.
 */
package com.ixnevex.newsmodule.service;

public class AudioVodPlayService extends AudioLivePlayService {
    {
        stopAction = 5;
    }
}

/*
 * Lookup hook that ContactsCacheUtils runs on its worker thread, so implementations may block.
 */
package com.library.im.cache;

import com.library.im.domain.EaseUser;

/**
 * 按聊天 id 查昵称和头像（在后台线程调用）；查不到返回 null
 */
public interface Process {
    EaseUser process(String key);
}

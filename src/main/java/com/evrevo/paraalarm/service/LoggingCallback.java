/*
 * Retrofit callback that discards results and logs only which branch ran, for requests whose
 * outcome the caller ignores.
 */
package com.evrevo.paraalarm.service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evrevo.paraalarm.util.Logger;

/**
    * 忘记密码与同步ClientID请求的回调，只记录结果
    */

public class LoggingCallback<T> implements Callback<T> {
        final AccountService owner;

        public LoggingCallback(AccountService owner) {
            this.owner = owner;
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            Logger.info(getClass().getName(), "onFailure");
        }

        /**
         * Retrofit calls this for HTTP error statuses too, so it does not mean success.
         */
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            Logger.info(getClass().getName(), "onResponse");
        }
    }

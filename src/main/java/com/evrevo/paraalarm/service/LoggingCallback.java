package com.evrevo.paraalarm.service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evrevo.paraalarm.util.Logger;

/**
    * 忘记密码请求的回调，只记录结果
    */

class LoggingCallback implements Callback<String> {
        final AccountService owner;

        LoggingCallback(AccountService owner) {
            this.owner = owner;
        }

        /**
         * Only the kind of outcome is logged; the throwable and response body are discarded.
         * Retrofit also delivers non-2xx responses to onResponse.
         */
        @Override
        public void onFailure(Call<String> call, Throwable t) {
            Logger.info(getClass().getName(), "onFailure");
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            Logger.info(getClass().getName(), "onResponse");
        }
    }

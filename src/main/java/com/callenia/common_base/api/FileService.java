/*
 * Uploads one file as the multipart form field "file" with a keep-alive header, using the video
 * domain if none is set, and parses the reply into a FileModel.
 */
package com.callenia.common_base.api;

import com.callenia.common_base.global.FileModel;

import io.reactivex.Observable;

import java.io.File;

import rxhttp.wrapper.param.RxHttp;

/**
 * @packageName com.callenia.common_base.api
 */
public class FileService {

    public static Observable<FileModel> uploadFile(File file){

        return RxHttp.postForm("/upload/uploadFile")
                .addHeader("Connection","keep-alive")
                .addFile("file",file)
                .setDomainTovideoIfAbsent()
                .asBaseResponse(FileModel.class);

    }

}

// Backend stand-in: file upload (multipart field "file"); the file is stored and served back under /files/.
package com.callenia.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class UploadApi {

    static void register(StubServer server) {
        server.on("upload/uploadFile", true, request -> {
            byte[] bytes = request.files.get("file");
            if (bytes == null || bytes.length == 0) {
                throw new StubServer.Refusal("请选择文件");
            }
            String name = request.fileNames.get("file").replaceAll("[^A-Za-z0-9._-]", "_");
            String url = server.putFile("upload/" + server.state.newId() + "-" + name, bytes);
            boolean video = name.toLowerCase().endsWith(".mp4");
            Map<String, String> file = new LinkedHashMap<>();
            file.put("imgUrl", video ? "" : url);
            file.put("videoUrl", video ? url : "");
            return file;
        });
    }
}

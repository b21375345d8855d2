package com.torvatec.key

class KeyConstant {
    companion object {
        init {
            // Runs once at class initialization, so the external function below can link.
            System.loadLibrary("bmwKey-lib")
        }
    }

    external fun getRtspKey(): String
}

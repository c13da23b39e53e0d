package com.welreria.config;

interface IConfigManager {
    int getConfig(String configName);
    String obtainResult();
}

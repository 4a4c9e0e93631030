package com.solnodor.firstbank.constants;

/**
 * 项目相关配置文件
 */

public class BaseProjectConfig {
}

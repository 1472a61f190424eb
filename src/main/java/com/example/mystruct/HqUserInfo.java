package com.example.mystruct;

public class HqUserInfo {
}

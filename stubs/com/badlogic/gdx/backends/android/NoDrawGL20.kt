// Stand-in for the GL of libGDX's Android backend (com.badlogic.gdx.backends.android): a device's
// OpenGL ES is not here. It hands out object names (buffers, textures, shaders, programs) and accepts
// every shader and program, so libGDX builds its meshes, textures and shaders; it draws nothing and
// answers every other query with zero (uniforms and attributes are found at location 0).
package com.badlogic.gdx.backends.android

import com.badlogic.gdx.graphics.GL20
import java.lang.reflect.Proxy
import java.nio.IntBuffer

object NoDrawGL20 {

    private const val TEXTURE_UNITS = 16

    fun create(): GL20 {
        var names = 0
        return Proxy.newProxyInstance(GL20::class.java.classLoader, arrayOf(GL20::class.java)) { _, method, args ->
            val name = method.name
            when {
                method.declaringClass == Any::class.java -> when (name) {
                    "equals" -> args[0] === this
                    "hashCode" -> System.identityHashCode(this)
                    else -> "NoDrawGL20"
                }
                name == "glCreateShader" || name == "glCreateProgram" ||
                    (name.startsWith("glGen") && method.returnType == Int::class.javaPrimitiveType) -> ++names
                name == "glGetShaderiv" || name == "glGetProgramiv" -> {
                    val status = args[1] == GL20.GL_COMPILE_STATUS || args[1] == GL20.GL_LINK_STATUS
                    (args[2] as IntBuffer).put(0, if (status) GL20.GL_TRUE else 0)
                    null
                }
                name == "glGetIntegerv" -> {
                    (args[1] as IntBuffer).put(0, if (args[0] == GL20.GL_MAX_TEXTURE_IMAGE_UNITS) TEXTURE_UNITS else 0)
                    null
                }
                name == "glCheckFramebufferStatus" -> GL20.GL_FRAMEBUFFER_COMPLETE
                name == "glGetString" -> if (args[0] == GL20.GL_VERSION) "OpenGL ES 2.0 stand-in" else ""
                method.returnType == String::class.java -> ""
                method.returnType == Int::class.javaPrimitiveType -> 0
                method.returnType == Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        } as GL20
    }
}

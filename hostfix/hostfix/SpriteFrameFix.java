/*
 * Not part of the game: a fix for the host, MicroEmulator 2.0.4, loaded as a Java agent by the
 * README's start command and by the tests.
 *
 * MicroEmulator's Sprite.collidesWithPixelLevel finds the current frame in the sprite's image
 * with "f % rows" and "f / rows", where the frame index runs along the columns. For a strip of
 * frames in one row (the runner, the coins) any frame but the first then reads past the image,
 * and collidesWith(sprite, true) throws IllegalArgumentException. This agent changes those reads
 * of the field rows into reads of cols as the class is loaded; the rest of the host is untouched.
 */
package hostfix;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.objectweb.asm.ClassAdapter;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodAdapter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class SpriteFrameFix implements ClassFileTransformer {

  static final String SPRITE = "javax/microedition/lcdui/game/Sprite";

  public static void premain(String args, Instrumentation instrumentation) {
    instrumentation.addTransformer(new SpriteFrameFix());
  }

  public byte[] transform(ClassLoader loader, String className, Class redefined,
          ProtectionDomain domain, byte[] classBytes) {
    if (!SPRITE.equals(className)) {
      return null;
    }
    ClassWriter writer = new ClassWriter(0);
    new ClassReader(classBytes).accept(new ClassAdapter(writer) {
      public MethodVisitor visitMethod(int access, String name, String desc, String signature,
              String[] exceptions) {
        MethodVisitor visitor = super.visitMethod(access, name, desc, signature, exceptions);
        if (!name.equals("collidesWithPixelLevel")) {
          return visitor;
        }
        return new MethodAdapter(visitor) {
          public void visitFieldInsn(int opcode, String owner, String field, String fieldDesc) {
            if (opcode == Opcodes.GETFIELD && owner.equals(SPRITE) && field.equals("rows")) {
              field = "cols";
            }
            super.visitFieldInsn(opcode, owner, field, fieldDesc);
          }
        };
      }
    }, 0);
    return writer.toByteArray();
  }
}
